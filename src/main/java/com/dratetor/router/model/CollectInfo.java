/*
 * Analytics event whose fields are only written through setters and read back as text by toString
 * when CollectionHelper logs it.
 */
package com.dratetor.router.model;

/**
 * An analytics event: module (em), page (ep) and the item it concerns (eb).
 */
public class CollectInfo {
    private String em;
    private String ep;
    private String eb;

    public void setEm(String em) {
        this.em = em;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public void setEb(String eb) {
        this.eb = eb;
    }

    @Override
    public String toString() {
        return "CollectInfo{em=" + em + ", ep=" + ep + ", eb=" + eb + "}";
    }
}
