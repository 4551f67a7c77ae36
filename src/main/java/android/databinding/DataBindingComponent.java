package android.databinding;

/**
 * Made by the data binding compiler in a Gradle build. This app has no binding adapters, so it
 * stays empty.
 */
public interface DataBindingComponent {
}
