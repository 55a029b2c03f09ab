package com.belnetra.noisemaker.adapters;

/**
 * One card of the main grid: a sound container with its name and picture.
 */
public class CourseModel {

    private String course_name;
    private int imgid;
    private ResourcesMM.SoundsContainer soundsContainer;

    public CourseModel(String course_name, int imgid, ResourcesMM.SoundsContainer soundsContainer) {
        this.course_name = course_name;
        this.imgid = imgid;
        this.soundsContainer = soundsContainer;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getImgid() {
        return imgid;
    }

    public ResourcesMM.SoundsContainer getSoundsContainer() {
        return soundsContainer;
    }
}
