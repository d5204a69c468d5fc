package androidx.databinding;

/**
 * Test-time stand-in for the app's generated mapper (src/main/java/androidx/databinding, not yet
 * in the build): the app module's mapper when it is on the class path, and the reward SDK portal's.
 * Remove once the app's own DataBinderMapperImpl compiles.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    try {
      addMapper((DataBinderMapper) Class.forName("jp.co.valvilio.carlifeapp.DataBinderMapperImpl")
          .getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException | LinkageError notInBuild) {
      addMapper(new com.valvilio.gap.ads.mission_ui.DataBinderMapperImpl());
    }
  }
}
