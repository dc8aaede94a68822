/*
 * Mutable record of one city: name, pinyin, code, region, country, description, a numeric level,
 * two time values kept as strings, and a validity flag. Fields are filled through setters and read
 * back through getters. Strings stay null, level 0 and valid false until set.
 */
package app.model;

public class CityInfo {
    private String region;

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public String getRegion() {
        return region;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    /**
     * time and updateTime are stored exactly as given and never parsed, so their format is
     * whatever the caller supplies.
     */
    public String getTime() {
        return time;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * False until setValid(true) is called.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * These fields are declared after the getters, but they still hold their default values before
     * any method runs.
     */
    private int level;
    private String country;
    private String description;
    private String time;
    private String name;
    private String pinyin;
    private String code;
    private String updateTime;
    private boolean valid;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAlias(String alias) {

    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScale(int scale) {
    }

    public void setSort(int sort) {
    }

    public void setNote(String note) {
    }

    public void setTip(String tip) {
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
