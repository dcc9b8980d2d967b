/*
 * Two steps: 1 to 100 does nothing (selector 0), 100 to 101 rebuilds the inbox table (selector 1).
 */
package app.vvm.model;

public abstract class MigrationSteps {

    public static final InboxSchemaMigration FIRST_STEP = new InboxSchemaMigration(1, 100, 0);

    public static final InboxSchemaMigration SECOND_STEP = new InboxSchemaMigration(100, 101, 1);
}
