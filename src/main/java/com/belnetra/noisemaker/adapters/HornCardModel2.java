package com.belnetra.noisemaker.adapters;

/**
 * One card of a container's grid: a sound with its name and picture.
 */
public class HornCardModel2 {

    private String course_name;
    private int imgid;
    private ResourcesMM.Sound sound;

    public HornCardModel2(String course_name, int imgid, ResourcesMM.Sound sound) {
        this.course_name = course_name;
        this.imgid = imgid;
        this.sound = sound;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getImgid() {
        return imgid;
    }

    public ResourcesMM.Sound getSound() {
        return sound;
    }
}
