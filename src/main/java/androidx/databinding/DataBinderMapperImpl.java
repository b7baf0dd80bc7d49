package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates by name. The data binding compiler writes it into
 * the app; it merges the app module's mapper, whose collectDependencies adds the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.zenvevan.DataBinderMapperImpl());
  }
}
