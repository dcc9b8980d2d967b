package androidx.databinding;

/**
 * The binding-adapter component the data-binding compiler generates; the app's layouts use no
 * instance adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
