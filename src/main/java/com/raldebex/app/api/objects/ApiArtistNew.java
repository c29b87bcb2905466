/*
 * Holds an artist profile as Gson reads it: the name, image links, social links and a list of
 * works. Each work is an ApiArtist record that can be converted on its own. The @SerializedName
 * keys are the JSON names, so a field can be renamed freely, but a key must match the payload.
 * Setters return this so calls can be chained.
 */
package com.raldebex.app.api.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class ApiArtistNew {

    @SerializedName("image")
    private ApiArtistImage imageLinks;
    @SerializedName("name")
    private String name;
    @SerializedName("social")
    private ApiArtistSocialMedia socialMedias;
    @SerializedName("works")
    private List<ApiArtist> artWorks;

    public String getName() {
        return name;
    }

    public ApiArtistNew setName(String name) {
        this.name = name;
        return this;
    }

    public ApiArtistImage getImageLinks() {
        return imageLinks;
    }

    public ApiArtistNew setImageLinks(ApiArtistImage imageLinks) {
        this.imageLinks = imageLinks;
        return this;
    }

    public ApiArtistSocialMedia getSocialMedias() {
        return socialMedias;
    }

    public ApiArtistNew setSocialMedias(ApiArtistSocialMedia socialMedias) {
        this.socialMedias = socialMedias;
        return this;
    }

    public List<ApiArtist> getArtWorks() {
        return artWorks;
    }

    public ApiArtistNew setArtWorks(List<ApiArtist> artWorks) {
        this.artWorks = artWorks;
        return this;
    }


    @Deprecated
    public class ApiArtistImage {
        /**
         * Read from the key "standards", plural.
         */
        @SerializedName("standards")
        private String standard;
        @SerializedName("small")
        private String small;

        public String getStandard() {
            return standard;
        }

        public ApiArtistImage setStandard(String standard) {
            this.standard = standard;
            return this;
        }

        public String getSmall() {
            return small;
        }

        public ApiArtistImage setSmall(String small) {
            this.small = small;
            return this;
        }
    }


    @Deprecated
    public class ApiArtistSocialMedia {
        /**
         * The JSON keys are matched exactly as spelled here, "faceBook" and "Instegram", and Gson
         * compares them case-sensitively, so any other spelling leaves these fields null for a
         * payload that uses these keys.
         */
        @SerializedName("faceBook")
        private String facebookLink;
        @SerializedName("Instegram")
        private String instagramLink;

        public String getInstagramLink() {
            return instagramLink;
        }

        public ApiArtistSocialMedia setInstagramLink(String instagramLink) {
            this.instagramLink = instagramLink;
            return this;
        }

        public String getFacebookLink() {
            return facebookLink;
        }

        public ApiArtistSocialMedia setFacebookLink(String facebookLink) {
            this.facebookLink = facebookLink;
            return this;
        }
    }


}
