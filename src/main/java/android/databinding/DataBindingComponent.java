package android.databinding;

/**
 * What the data-binding build tool generates for each app: the app declares no binding-adapter
 * instances, so the component has no members.
 */
public interface DataBindingComponent {
}
