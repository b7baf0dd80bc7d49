package androidx.databinding;

/**
 * Written into the app by the data binding compiler, with one getter per class that has instance
 * binding adapters. The app's adapters (FontBinding) are static, so it has no members.
 */
public interface DataBindingComponent {
}
