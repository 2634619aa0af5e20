/*
 * Contract pairing a getter for an AWT Container with a no-argument addComponents step.
 */
package com.tortanix.window;

import java.awt.Container;

public interface TortanixTab {
    public Container getTab();
    void addComponents();
}
