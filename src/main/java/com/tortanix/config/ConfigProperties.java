/*
 * Holds display and tab settings as plain fields with getters and setters and no logic between
 * them. Fields start from fixed defaults: empty strings, false flags, 0.0 for tramos, an empty
 * list, plain Arial 12 for each of the five fonts, and null for tabsProps. Each font has two
 * setters, one storing a given Font and one building a plain Font from a name and size.
 */
package com.tortanix.config;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Properties;

public class ConfigProperties {

    private String name = "";
    private String image = "";
    private boolean charolaTab = false;
    private boolean derivacionesTab = false;
    private boolean puestaTierra = false;
    private boolean otrosAccesorios = false;
    /**
     * Getter and setter share this list by reference, so edits made through either one show up
     * here.
     */
    private ArrayList<String> distanciaSoporte = new ArrayList<>();
    private boolean milimetros = false;
    /**
     * Boxed, so setTramos(null) is accepted and getTramos then returns null.
     */
    private Double tramos = 0.0;
    private Font menuBarFont = new Font("Arial", Font.PLAIN, 12);
    private Font tabFont = new Font("Arial", Font.PLAIN, 12);
    private Font labelFont = new Font("Arial", Font.PLAIN, 12);
    private Font buttonFont = new Font("Arial", Font.PLAIN, 12);
    private Font comboFont = new Font("Arial", Font.PLAIN, 12);
    private boolean unionExtra = false;
    /**
     * Package-private and left null, unlike the other fields; getTabsProps returns null until
     * setTabsProps is called, and classes in this package can read or replace it directly.
     */
    Properties tabsProps = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isCharolaTab() {
        return charolaTab;
    }

    public void setCharolaTab(boolean charolaTab) {
        this.charolaTab = charolaTab;
    }

    public boolean isDerivacionesTab() {
        return derivacionesTab;
    }

    public void setDerivacionesTab(boolean derivacionesTab) {
        this.derivacionesTab = derivacionesTab;
    }

    public boolean isPuestaTierra() {
        return puestaTierra;
    }

    public void setPuestaTierra(boolean puestaTierra) {
        this.puestaTierra = puestaTierra;
    }

    public boolean isOtrosAccesorios() {
        return otrosAccesorios;
    }

    public void setOtrosAccesorios(boolean otrosAccesorios) {
        this.otrosAccesorios = otrosAccesorios;
    }

    public boolean isUnionExtra() {
        return unionExtra;
    }

    public void setUnionExtra(boolean unionExtra) {
        this.unionExtra = unionExtra;
    }

    public Font getTabFont() {
        return tabFont;
    }

    /**
     * These name-and-size setters always drop bold or italic.
     */
    public void setTabFont(String name, int size) {
        // java.awt.Font falls back to the Dialog font when no font of the given name is found, so
        // a misspelt name does not throw here.
        this.tabFont = new Font(name, Font.PLAIN, size);
    }

    public Font getLabelFont() {
        return labelFont;
    }

    public void setLabelFont(String name, int size) {
        this.labelFont = new Font(name, Font.PLAIN, size);
    }

    public Font getButtonFont() {
        return buttonFont;
    }

    public void setButtonFont(String name, int size) {
        this.buttonFont = new Font(name, Font.PLAIN, size);
    }

    public Font getComboFont() {
        return comboFont;
    }

    public void setComboFont(String name, int size) {
        this.comboFont = new Font(name, Font.PLAIN, size);
    }

    /**
     * Unlike the name-and-size overloads, these keep whatever style the passed Font has.
     */
    public void setTabFont(Font tabFont) {
        this.tabFont = tabFont;
    }

    public void setLabelFont(Font labelFont) {
        this.labelFont = labelFont;
    }

    public void setButtonFont(Font buttonFont) {
        this.buttonFont = buttonFont;
    }

    public void setComboFont(Font comboFont) {
        this.comboFont = comboFont;
    }

    public Font getMenuBarFont() {
        return menuBarFont;
    }

    public void setMenuBarFont(Font menuBarFont) {
        this.menuBarFont = menuBarFont;
    }

    public void setMenuBarFont(String name, int size) {
        this.menuBarFont = new Font(name, Font.PLAIN, size);
    }

    public Double getTramos() {
        return tramos;
    }

    public void setTramos(Double tramos) {
        this.tramos = tramos;
    }

    public boolean isMilimetros() {
        return milimetros;
    }

    public void setMilimetros(boolean milimetros) {
        this.milimetros = milimetros;
    }

    /**
     * Returns the stored object itself, so callers can change its entries in place.
     */
    public Properties getTabsProps() {
        return tabsProps;
    }

    public void setTabsProps(Properties tabsProps) {
        this.tabsProps = tabsProps;
    }

    public ArrayList<String> getDistanciaSoporte() {
        return distanciaSoporte;
    }

    /**
     * Stores the caller's list itself, not a copy, so the caller's later changes reach this
     * object.
     */
    public void setDistanciaSoporte(ArrayList<String> distanciaSoporte) {
        this.distanciaSoporte = distanciaSoporte;
    }
}
