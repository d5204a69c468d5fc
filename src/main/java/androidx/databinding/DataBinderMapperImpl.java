/*
 * Registers the app module's generated mapper, so binding lookups for its layouts find their
 * classes.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app module's mapper, whose dependencies bring in the
 * mappers of the SDK modules and of the base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.valvilio.carlifeapp.DataBinderMapperImpl());
  }
}
