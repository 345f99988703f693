package androidx.databinding;

/**
 * The component that the data-binding build generates for each app: one getter for each binding
 * adapter held by an instance. The app's bindings call only static adapters, so it has none.
 */
public interface DataBindingComponent {
}
