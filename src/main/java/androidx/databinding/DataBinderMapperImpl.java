package androidx.databinding;

/**
 * The mapper that the data-binding build generates for each app: DataBindingUtil creates it in its
 * static initializer and asks it for the binding class of each layout it inflates. It hands on to
 * the app's own mapper, which hands on to the base adapters' mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper is the only one added here; the base adapters' mapper is reached
        // through it.
        addMapper(new com.syvevan.admin.DataBinderMapperImpl());
    }
}
