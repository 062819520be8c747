// Stand-in for androidx' view binding interface (served only as an AAR): the generated bindings implement it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
