/*
 * Declares one callback for a purchase click; implementers receive the clicked View.
 */
package com.privelia.cookieblastmaniaxmas.ui.xml;

import android.view.View;

public interface MainMenu {
    void onPurchaseItemClick(View view);
}
