package com.tortanix;

/**
 * The tube exit kit of an "otros" accessory; it holds the same data as a roof support kit.
 */
public class KitSalidaTubo extends KitSoporteTecho {

}
