package androidx.databinding;

/**
 * The component the data-binding compiler generates for the app. The app's binding adapters are all
 * static, so it holds no getters.
 */
public interface DataBindingComponent {
}
