/*
 * Describes one row of a menu list: its text, icon, optional description, amount and right-hand
 * text, plus flags for labels, red dot, lock and divider lines. It extends SortItem and implements
 * MultiItemEntity, so getItemType tells a multi-type list adapter which row layout to use. Each
 * constructor fills a different subset of fields, and anything not passed keeps Java's default of
 * null, 0 or false. Equality first checks the SortItem part through super.equals and then compares
 * names, while hashing uses the name alone.
 */
package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

public class MenuItem extends SortItem implements MultiItemEntity {

    /**
     * Compared in equals and the only field in hashCode, so changing it while the item sits in a
     * hash-based collection makes it unreachable there.
     */
    public String name;
    /** 资源文件图标 */
    public int icon;
    /** 标签标题 */
    public int label;
    /** 是否锁定 */
    public boolean isLock;
    /** 是否显示旗舰版本标签 */
    public boolean isShowProfessionalEditionLabel;
    /** 是否显示New*/
    public boolean isShowLabelNew;
    /** 是否显示红点 */
    public boolean isShowRedDot;
    /*** 最低支持的版本*/
    public int supportVersion;
    /*** 余额等*/
    public Integer amount;
    /*** 描述*/
    public CharSequence desc;
    /** 条目类型 */
    private int itemType;
    //显示头上分割线
    public boolean isShowTopLine;
    //是否显示底部分割线
    public boolean isShowBotLine;
    //是否可以添加
    public boolean isAdd;
    public String rightText;

    /**
     * Leaves every field at its default, so itemType stays 0 until setItemType is called.
     */
    public MenuItem() {

    }

    /**
     * 可控制红点和NEW标签
     * @param name
     * @param icon
     * @param isShowProfessionalEditionLabel
     */
    public MenuItem(String name, int icon, boolean isShowProfessionalEditionLabel, boolean isShowBotLine, boolean isShowRedDot, boolean isShowLabelNew) {
        // The trailing parameters are all booleans, so passing them in the wrong order still
        // compiles and silently sets the wrong flags.
        this.name = name;
        this.icon = icon;
        this.isShowProfessionalEditionLabel = isShowProfessionalEditionLabel;
        this.isShowBotLine = isShowBotLine;
        this.isShowRedDot = isShowRedDot;
        this.isShowLabelNew = isShowLabelNew;
    }

    /**
     * 可控制NEW标签和底部分割线、旗舰版本标签
     * @param name 文本
     * @param icon 图标
     * @param isShowProfessionalEditionLabel 专业版才显示 默认false
     * @param isShowBotLine 是否显示底部分割线 默认false
     * @param isShowLabelNew 是否显示NEW标签 默认false
     */
    public MenuItem(String name, int icon, boolean isShowProfessionalEditionLabel, boolean isShowBotLine, boolean isShowLabelNew) {
        this.name = name;
        this.icon = icon;
        this.isShowProfessionalEditionLabel = isShowProfessionalEditionLabel;
        this.isShowBotLine = isShowBotLine;
        this.isShowLabelNew = isShowLabelNew;
    }


    /**
     * 可控制余额、底部分割线、旗舰版本标签
     * @param name 文本
     * @param icon 图标
     * @param isShowProfessionalEditionLabel 专业版才显示 默认false
     * @param isShowBotLine 是否显示底部分割线 默认false
     * @param amount 余额
     */
    public MenuItem(String name, int icon, Integer amount, boolean isShowProfessionalEditionLabel, boolean isShowBotLine) {
        // amount stays null in constructors that do not take it, so callers of getAmount must
        // allow for null.
        this.name = name;
        this.icon = icon;
        this.isShowProfessionalEditionLabel = isShowProfessionalEditionLabel;
        this.amount = amount;
        this.isShowBotLine = isShowBotLine;
    }

    public MenuItem(String name, int icon, boolean isShowProfessionalEditionLabel) {
        this.name = name;
        this.icon = icon;
        this.isShowProfessionalEditionLabel = isShowProfessionalEditionLabel;
    }

    public MenuItem(String name, String desc, int icon, boolean isShowProfessionalEditionLabel) {
        this.name = name;
        this.desc = desc;
        this.icon = icon;
        this.isShowProfessionalEditionLabel = isShowProfessionalEditionLabel;
    }

    /**
     * Java picks this overload over the four-argument boolean one only when the fourth argument is
     * an int, and that int becomes the multi-item row type.
     */
    public MenuItem(String name, int icon, boolean isShowProfessionalEditionLabel,int itemType) {
        this.name = name;

        this.icon = icon;
        this.isShowProfessionalEditionLabel = isShowProfessionalEditionLabel;
        this.itemType = itemType;
    }

    public MenuItem(String name, int icon, boolean isShowProfessionalEditionLabel, boolean isShowBotLine) {
        this.name = name;
        this.icon = icon;
        this.isShowProfessionalEditionLabel = isShowProfessionalEditionLabel;
        this.isShowBotLine = isShowBotLine;
    }

    public MenuItem(String name,int itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    /**
     * Matches the three-argument amount constructor below, with the professional edition label
     * flag added.
     */
    public MenuItem(String name,Integer amount,int itemType,boolean isShowProfessionalEditionLabel) {
        this.name = name;
        this.amount = amount;
        this.itemType = itemType;
        this.isShowProfessionalEditionLabel=isShowProfessionalEditionLabel;
    }

    public MenuItem(String name,Integer amount,int itemType) {
        this.name = name;
        this.amount = amount;
        this.itemType = itemType;
    }

    public MenuItem(String name,Integer amount,int itemType,String desc) {
        // Delegates to the (name, amount, itemType) constructor first and then adds the
        // description, so all four fields are set.
        this(name,amount,itemType);
        this.desc = desc;
    }

    public MenuItem(boolean isAdd, int icon, String name, String desc, String strType) {
        this.isAdd=isAdd;
        this.name = name;
        this.desc = desc;
        this.icon= icon;
        // strType is stored through setStrType, which is not declared in this class and so is
        // inherited from SortItem.
        setStrType(strType);
    }

    public MenuItem(String name, int icon,String desc) {
        this.name = name;
        this.desc = desc;
        this.icon = icon;
    }

    public MenuItem(int icon,String name,String strType) {
        this.name = name;
        setStrType(strType);
        this.icon = icon;
    }

    /**
     * The only constructor that sets isLock and label. label is an int like icon, and desc accepts
     * any CharSequence, so styled text can be passed as well as a String.
     */
    public MenuItem(String name, CharSequence desc, int icon, boolean isLock, int label, int itemType) {
        this.name = name;
        this.icon = icon;
        this.desc = desc;
        this.isLock = isLock;
        this.label = label;
        this.itemType = itemType;
    }

    public MenuItem(String name, CharSequence desc, int icon) {
        this.name = name;
        this.icon = icon;
        this.desc = desc;
    }

    /**
     * Background colour value, set only by the next constructor and otherwise left at 0.
     */
    public int bgColor;
    public MenuItem(String name, CharSequence desc, int icon,int bgColor) {
        this.name = name;
        this.icon = icon;
        this.desc = desc;
        this.bgColor = bgColor;
    }

    public MenuItem(String name, String strType) {
        this.name = name;
        setStrType(strType);
    }

    public MenuItem(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isShowProfessionalEditionLabel() {
        return isShowProfessionalEditionLabel;
    }

    public void setShowProfessionalEditionLabel(boolean showProfessionalEditionLabel) {
        isShowProfessionalEditionLabel = showProfessionalEditionLabel;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public boolean isShowLabelNew() {
        return isShowLabelNew;
    }

    public void setShowLabelNew(boolean showLabelNew) {
        isShowLabelNew = showLabelNew;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public boolean isShowBotLine() {
        return isShowBotLine;
    }

    public void setShowBotLine(boolean showBotLine) {
        isShowBotLine = showBotLine;
    }

    public CharSequence getDesc() {
        return desc;
    }

    public void setDesc(CharSequence desc) {
        this.desc = desc;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public int getSupportVersion() {
        return supportVersion;
    }

    public void setSupportVersion(int supportVersion) {
        this.supportVersion = supportVersion;
    }

    public boolean isShowTopLine() {
        return isShowTopLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        isShowTopLine = showTopLine;
    }


    /**
     * Required by MultiItemEntity; returns 0 for items built by constructors that don't take
     * itemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType=itemType;
    }

    public String getRightText() {
        return rightText;
    }

    /**
     * Returns this so the call can be chained onto a constructor, unlike the other setters, which
     * return void.
     */
    public MenuItem setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // MenuItem, even when the names match.
        if(o == null || getClass() != o.getClass()){
            return false;
        }

        // Fields inherited from SortItem must also match, as judged by SortItem's own equals.
        if (!super.equals(o)) {
            return false;
        }

        MenuItem menuItem = (MenuItem) o;
        // Only name is compared here, and icon, flags, amount and desc are ignored. Two rows with
        // the same name and equal SortItem parts therefore count as equal.
        return Objects.equals(name, menuItem.name);
    }

    @Override
    public int hashCode() {
        // Hashes only name. Since equal items always have equal names, this stays consistent with
        // equals.
        return Objects.hash(name);
    }
}
