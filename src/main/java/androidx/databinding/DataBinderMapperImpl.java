package androidx.databinding;

/**
 * The mapper DataBindingUtil loads at startup (the build would normally generate it): it hands
 * every layout on to the app's own mapper, which brings in the base adapters mapper as well.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The constructor is package-private, so only classes in androidx.databinding can create this
     * mapper.
     */
    DataBinderMapperImpl() {
        addMapper(new com.att.mobile.android.vvm.DataBinderMapperImpl());
    }
}
