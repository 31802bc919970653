package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil creates by this exact name. It merges the app's own
 * mapper, which in turn pulls in the base-adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixretec.attendance.DataBinderMapperImpl());
  }
}
