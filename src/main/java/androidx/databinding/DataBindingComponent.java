package androidx.databinding;

/**
 * The binding component that the data-binding generator would have written. The app declares no
 * binding adapters that need instance methods, so it has no members.
 */
public interface DataBindingComponent {
}
