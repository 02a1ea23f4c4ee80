/*
 * Describes one menu entry with an int id, a name, a description, an int icon and a flag for the
 * professional edition label. The constructor fixes every value, since the class has getters but
 * no setters.
 */
package com.briralia.handshop.modle;

public class IDMenuItem {
    private int id;
    private String name;
    private String desc;
    private int icon;
    private boolean showProfessionalEditionLabel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isShowProfessionalEditionLabel() {
        return showProfessionalEditionLabel;
    }

    public IDMenuItem(int id, String name, String desc, int icon, boolean showProfessionalEditionLabel) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.icon = icon;
        this.showProfessionalEditionLabel = showProfessionalEditionLabel;
    }
}
