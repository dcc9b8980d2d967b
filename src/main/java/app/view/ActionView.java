/*
 * An empty final subclass of ViewBehavior that adds no behavior of its own.
 */
package app.view;

import app.behavior.ViewBehavior;

public final class ActionView extends ViewBehavior {
}
