/*
 * Holds one newspaper entry as a serializable value object. Each of the four constructors fills a
 * different subset of fields, and anything a constructor skips stays at its default: null for most
 * strings, 0 for id and "" for is_new.
 */
package telvevo.andhrapradeshlivetv.telugunews.models;

import java.io.Serializable;

public class NewsPaper implements Serializable {
    /**
     * Starting at "" rather than null means the constructors that skip this field still give
     * getIs_new() a non-null value.
     */
    private String is_new = "";
    /**
     * Only the first constructor sets id, so objects built any other way report 0.
     */
    private int id;
    private String name;
    private String url;
    private String status;
    private String image;
    private String epaperurl;
    private String slug;

    private String epaperstatus;

    public NewsPaper(int id,  String name,String url,String status, String image, String epaperurl, String slug, String is_new) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.status = status;
        this.image = image;
        this.epaperurl = epaperurl;
        this.slug = slug;
        this.is_new = is_new;
    }

    /**
     * Sets only name, url and status, so every other getter except getIs_new() returns null or 0.
     */
    public NewsPaper(String name, String url, String status) {
        this.name = name;
        this.url = url;
        this.status = status;
    }

    /**
     * Image comes last here but fourth in the eight-string constructor, so positional string
     * arguments must match the exact signature.
     */
    public NewsPaper(String name, String url, String status, String epaperurl,String epaperstatus,String image) {
        this.name = name;
        this.url = url;
        this.status = status;
        this.image = image;
        this.epaperurl = epaperurl;
        this.epaperstatus=epaperstatus;
    }
    public NewsPaper(String name, String url, String status, String image, String epaperurl, String epaperstatus, String slug, String is_new) {
        this.name = name;
        this.url = url;
        this.status = status;
        this.image = image;
        this.epaperurl = epaperurl;
        this.epaperstatus = epaperstatus;
        this.slug = slug;
        this.is_new = is_new;
    }
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getEpaperurl() {
        return epaperurl;
    }

    public String getEpaperstatus() {
        return epaperstatus;
    }

    public String getSlug() {
        return slug;
    }

    public String getIs_new() {
        return is_new;
    }

    /**
     * Status is the only field with a setter, so it is the only value that can change after
     * construction.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
