/*
 * Merges the app's data-binding mappers; the constructor registers the app module's generated
 * mapper with the merged set.
 */
package androidx.databinding;

/** The app's merged data-binding mapper: the app module's mapper and those it depends on. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vellafen.vest.speedwifi.DataBinderMapperImpl());
    }
}
