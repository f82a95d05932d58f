/* Stand-in for the databinding runtime's DataBindingComponent (the library is not served): only what the app calls. */
package androidx.databinding;

/** Supplies binding adapter instances; no layout here uses one, so it has no members. */
public interface DataBindingComponent {
}
