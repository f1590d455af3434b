/*
 * Gson-mapped description of one page of a petition form, which points to the page after it
 * through nextBlockId.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

public class PetitionInfoPage {
    @SerializedName("sortOrder")
    public Integer sortOrder;
    @SerializedName("blockId")
    public String blockId;
    @SerializedName("name")
    public String name;
    @SerializedName("nextBlockId")
    public String nextBlockId;
    @SerializedName("needQuery")
    public boolean needQuery = false;

    /**
     * The page name becomes blockId and the title becomes name; sortOrder and nextBlockId stay
     * null until set.
     */
    public PetitionInfoPage(String pageName, String pageTitle) {
        this.blockId=pageName;
        this.name=pageTitle;
    }
}
