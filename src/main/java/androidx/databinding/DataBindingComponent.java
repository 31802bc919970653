package androidx.databinding;

/**
 * Supplies binding-adapter instances to the bindings. The app declares no instance binding
 * adapters, so the interface has no methods.
 */
public interface DataBindingComponent {
}
