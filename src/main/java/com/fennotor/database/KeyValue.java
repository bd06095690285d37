/*
 * Plain holder of an id, a strand and a type, all settable. The constructor takes them in the
 * order ID, Strand, Type and overwrites the field defaults of 0 and empty strings.
 */
package com.fennotor.database;

public class KeyValue {
    private Integer id = 0;
    private String strand = "";
    private String type = "";

    public KeyValue(Integer ID, String Strand, String Type) {
        this.strand = Strand;
        this.id = ID;
        this.type = Type;
    }

    public Integer getID() {
        return id;
    }

    public String getStrand() {
        return strand;
    }

    public String getType() {
        return type;
    }

    public void setID(Integer ID) {
        this.id = ID;
    }

    public void setStrand(String strand) {
        this.strand = strand;
    }

    public void setType(String type) {
        this.type = type;
    }
}
