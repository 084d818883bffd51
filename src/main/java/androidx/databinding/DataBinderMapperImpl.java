/*
 * The package-private constructor adds exactly one mapper, the class of the same name in the app
 * package.
 */
package androidx.databinding;

/**
 * The mapper the data-binding compiler generates for the app: DataBindingUtil creates it by name and
 * asks it for every binding; it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.renneno.music.DataBinderMapperImpl());
  }
}
