/*
 * Transparent Swing checkbox that carries an integer value and an optional Curvas reference
 * alongside its label. The label text doubles as the key, so getKey and setKey only read and write
 * the checkbox text.
 */
package com.tortanix.components;

import com.tortanix.Curvas;

import javax.swing.JCheckBox;

public final class CheckBox extends JCheckBox {

    public CheckBox(){
        this.setOpaque(false);
    }

    public CheckBox(String key, Integer value){
        this.setText(key);
        this.value = value;
        this.setOpaque(false);
    }

    private Curvas curva = null;

    private Integer value = 0;

    public Curvas getCurva() {
        return curva;
    }

    public void setCurva(Curvas curva) {
        this.curva = curva;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getKey(){
        return this.getText();
    }

    public void setKey(String key){
        this.setText(key);
    }
}
