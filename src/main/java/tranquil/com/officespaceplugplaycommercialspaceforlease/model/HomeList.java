/*
 * Holds one home screen entry as mutable strings: a title and image URL that HomeAdapter displays,
 * and a menu id that HomeAdapter does not read.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.model;

public class HomeList {
    String homeTittle;
    String homeImage;
    String menuid;

    /**
     * Order is title, image, menu id; all three are strings, so swapped arguments still compile.
     */
    public HomeList(String homeTittle, String homeImage,String menuid) {
        this.homeTittle = homeTittle;
        this.homeImage = homeImage;
        this.menuid = menuid;
    }

    public String getMenuid() {
        return menuid;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public String getHomeTittle() {
        return homeTittle;
    }

    public void setHomeTittle(String homeTittle) {
        this.homeTittle = homeTittle;
    }

    public String getHomeImage() {
        return homeImage;
    }

    public void setHomeImage(String homeImage) {
        this.homeImage = homeImage;
    }
}
