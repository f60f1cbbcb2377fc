package com.torlanix.data.model.newo2o;

/**
 * An area of a city that has stores; Type is the list row kind.
 */
public class CityAreaDataAreaList {

    public int Id;

    public String Title;

    public int Count;

    public int Type;

    public int getId() {
        return Id;
    }

    public void setId(int value) {
        this.Id = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public int getCount() {
        return Count;
    }

    public int getType() {
        return Type;
    }

    public void setType(int value) {
        this.Type = value;
    }
}
