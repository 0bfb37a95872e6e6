package android.databinding;

/**
 * Stands in for the interface the data-binding compiler generates. Every binding adapter this
 * app uses (ImageViewAttrAdapter, ViewGroupAttrAdapter) is static, so the binding classes call
 * no getter on it and the generated interface declares no members.
 */
public interface DataBindingComponent {
}
