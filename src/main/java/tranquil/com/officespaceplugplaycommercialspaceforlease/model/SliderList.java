/*
 * Holds one banner's image location for the home pager.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.model;

/**
 * This holds one banner: the image location passed to Picasso.
 */
public class SliderList {
    String pic;

    public SliderList(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }
}
