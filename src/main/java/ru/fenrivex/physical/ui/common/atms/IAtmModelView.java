/*
 * Declares the read and update contract for ATM and branch entries, together with the bit flags
 * used in the type and card-type integers.
 */
package ru.fenrivex.physical.ui.common.atms;

public interface IAtmModelView {

    /**
     * Type flags are bits of getTypeId and card flags are bits of getCardTypes, so equal values in
     * the two groups never mix.
     */
    public static final int FLAG_TYPE_ATM = 1;
    public static final int FLAG_TYPE_BRANCH = 1 << 1;

    public static final int FLAG_CARD_VISA = 1;
    public static final int FLAG_CARD_MAESTRO = 1 << 1;
    public static final int FLAG_CARD_MC = 1 << 2;
    public static final int FLAG_CARD_MIR = 1 << 3;

    public boolean isForeign();
    public boolean isAtm();
    public String getTitle();
    public String getSnippet();
    public Double getLatitude();
    public Double getLongitude();
    public String getType();
    public String getDistance();
    public String getAddress();
    public String getScheduleFull();
    public String getState();
    public String getPhone();
    public String getRoute();
    public String getCurrencyIn();
    public String getCurrencyOut();
    public String getScheduleToday();
    public int getTypeId();
    public int getCardTypes();
    public boolean showLocationButton();
    public boolean isActiveNow();
    public long getDistanceValue();

    /**
     * These setters fill in values computed after construction from the user's position and
     * display state.
     */
    public void setLocationButtonVisible(boolean visible);
    public void setDistance(String distance);
    public void setDistanceValue(long distanceValue);
    public void setRoute(String route);
}
