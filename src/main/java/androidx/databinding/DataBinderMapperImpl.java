package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil looks up; it collects the file picker's mapper (and, through
 * it, the base-adapters one).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Layouts of the file picker module resolve their bindings through this added mapper.
    addMapper(new ir.dratetec.filepicker.DataBinderMapperImpl());
  }
}
