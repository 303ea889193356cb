package db.hanumandada.bhakti.ringtones;

/**
 * One entry of the house-ad feed: its description, the page a tap opens and its image.
 */
public class AdsClass {

    String campDesc, campURL, imgURL;

    public AdsClass(String campDesc, String campURL, String imgURL) {
        this.campDesc = campDesc;
        this.campURL = campURL;
        this.imgURL = imgURL;
    }

    public String getCampDesc() {
        return campDesc;
    }

    public String getCampURL() {
        return campURL;
    }

    public String getImgURL() {
        return imgURL;
    }
}
