package android.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent: the app binds no adapters, so it
 * holds none.
 */
public interface DataBindingComponent {
}
