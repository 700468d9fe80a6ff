package androidx.databinding;

/**
 * The mapper DataBindingUtil creates in its static initialiser. It merges the app's own mapper,
 * which in turn brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.dornenix.jazzmusic.DataBinderMapperImpl());
    }
}
