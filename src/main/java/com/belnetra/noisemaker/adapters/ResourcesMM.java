/*
 * Builds and holds the app's catalogue of sounds as static state. initSoundContainers fills
 * soundsContainers with one favorites container and a fixed set of category containers, each
 * holding Sound entries keyed by a raw resource id. Lock flags, favorite flags and a favorite
 * order are not kept in the objects; they are read and written through Util's saved storage under
 * keys built from that id, so they outlive every rebuild. Sound.setFavorite updates that storage
 * and then the shared favoriteContainer, so initSoundContainers must run before any favorite is
 * toggled. The remaining static fields are plain shared slots with no logic in this class.
 */
package com.belnetra.noisemaker.adapters;

import static com.belnetra.noisemaker.Util.getResourceColor;

import android.app.Activity;
import android.graphics.Color;

import com.belnetra.noisemaker.R;
import com.belnetra.noisemaker.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every member is static, so a single copy is shared by all callers in the process.
 */
public class ResourcesMM {
    /**
     * The three flags are volatile, so a write from one thread is visible to reads on other
     * threads without locking; they start as active false, serviceActive true and stopService
     * false.
     */
    public static volatile boolean active = false;
    public static volatile boolean serviceActive = true;
    public static volatile boolean stopService = false;
    /**
     * Null until initSoundContainers runs. After that, favoriteContainer sits at index 0 if any
     * favorites were saved, and at the last index otherwise.
     */
    public static List<SoundsContainer> soundsContainers;
    /**
     * The same object as the favorites entry in soundsContainers. Sound.setFavorite writes into
     * it, so calling setFavorite before initSoundContainers throws a NullPointerException.
     */
    public static SoundsContainer favoriteContainer;
    /**
     * initSoundContainers never assigns this field, because its local variable of the same name
     * hides it.
     */
    public static SoundsContainer container;
    public static Sound sound;
    public static Activity mainActivity;
    public static int playTimes;
    /**
     * Starts at -1 and is not changed anywhere in this class.
     */
    public static int loadActivityIndex = -1;
    public static float timerDuration, timerLeftCounter, timerLeft;

    /**
     * One playable entry identified by its raw resource id. Its lock and favorite state live in
     * saved storage, while its color, header color and animation factor live only in the object
     * and are rebuilt with it.
     */
    public static class Sound {
        /**
         * Static, so there is one adapter slot shared by every Sound rather than one per sound.
         */
        public static HornAdapter2 adapter;
        public int soundId, color, headerColor, imageId;
        public String soundName;
        public boolean isLocked = true;
        /**
         * Defaults to 1 in the constructor. SoundsContainer.addSound overwrites it only when
         * setAnimationFactor was called on the container beforehand.
         */
        public float animationFactor;
        /**
         * Lets callers tell a deliberately set headerColor apart from the black default assigned
         * in the constructor.
         */
        public boolean isHeaderColor = false;

        public Sound(int soundId, String name, int imageId) {
            this.soundId = soundId;
            this.soundName = name;
            this.headerColor = Color.BLACK;
            this.animationFactor = 1;
            this.imageId = imageId;
            // Taken from Util.getRandomColor on every construction and never saved, so it is
            // chosen again each time initSoundContainers builds the sound.
            color = Util.getRandomColor();
        }

        public void setFavorite(boolean favorite) {
            // The flag and an order value are both written, whether favoriting or unfavoriting.
            // The order must be saved before the container update, because addFavoriteSound sorts
            // with getFavoriteOrder, which reads that value back from storage.
            Util.saveBool(Util.getResourceName(soundId), favorite);
            Util.saveInt(Util.getResourceName(soundId) + "order", Util.getOrder());
            if (favorite) {
                favoriteContainer.addFavoriteSound(this);
            } else {
                // Removal matches on raw id, so calling this on a sound from any container removes
                // the favorites entry for that id, whichever instance was actually placed there.
                favoriteContainer.removeFromFavorite(this);
            }
        }

        /**
         * The false value is written to storage, so the sound stays unlocked across rebuilds;
         * nothing in this class locks it again.
         */
        public void unlock() {
            Util.saveBool(Util.getResourceName(soundId) + "lock", false);
        }

        public boolean isLocked() {
            // A sound with no saved lock key reads as locked, because the default passed here is
            // true.
            return Util.getSavedBool(Util.getResourceName(soundId) + "lock", true);
        }

        public Boolean getFavorite() {
            // Reads the key with no suffix and a default of false, so a sound that was never
            // favorited reads as not favorite.
            return Util.getSavedBool(Util.getResourceName(soundId), false);
        }

        public int getFavoriteOrder() {
            // A default of 0 places sounds with no saved order after any sound with a larger saved
            // order in sortByOrder's descending sort.
            return Util.getSavedInt(Util.getResourceName(soundId) + "order", 0);
        }

        public void setHeaderColor(int color) {
            this.headerColor = color;
            isHeaderColor = true;
        }

        /**
         * Sounds of the same raw id are one sound, as their saved state is, so a sound that two
         * containers list is one favorite.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Sound && ((Sound) o).soundId == soundId;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: sounds that are equal by raw id return the same hash.
            return soundId;
        }

    }

    /**
     * A named category with its own image and optional display defaults. The favorites container
     * is the same type but is filled through addFavoriteSound rather than addSound.
     */
    public static class SoundsContainer {
        public String name;
        public List<Sound> sounds;
        public int imageId;
        /**
         * Counts only the sounds added without an explicit name, and is used to number them. For
         * example, the first two unnamed adds to a container named Burp produce the names Burp 1
         * and Burp 2.
         */
        private int orderedNamesCounter = 0;
        public boolean isHeaderColor = false;
        public int headerColor = Color.BLACK;
        public float animationFactor = 1;
        /**
         * Separates an explicitly set factor from the default of 1, so addSound overwrites a
         * sound's factor only after setAnimationFactor has been called.
         */
        private boolean setFactor = false;

        public SoundsContainer(String name, int imageId) {
            this.name = name;
            this.imageId = imageId;
            sounds = new ArrayList<>();

        }

        /**
         * Applies only to sounds added afterwards, because addSound copies the color when the
         * sound is added. That is why initSoundContainers calls this before the first addSound of
         * each container.
         */
        public void setHeaderColor(int color) {
            this.headerColor = color;
            isHeaderColor = true;
        }

        /**
         * Duplicate check uses contains, and Sound equals any Sound of the same raw id. This path
         * skips addSound, so the sound keeps the header color and animation factor of its own
         * container. It sorts after every add, and each comparison reads saved
         * storage.
         */
        public void addFavoriteSound(Sound sound) {
            if (sounds.contains(sound))
                return;
            sounds.add(sound);
            sortByOrder();
        }

        /**
         * Like setHeaderColor, this affects only later adds. The Gun container sets 0.3 before
         * adding anything, so each gun sound gets 0.3; any sound added earlier would keep 1.
         */
        public void setAnimationFactor(float factor) {
            this.animationFactor = factor;
            setFactor = true;
        }

        public void unlockLastSound() {
            // Needs at least one sound in the list, otherwise get(-1) throws
            // IndexOutOfBoundsException. It unlocks the most recently added sound, so it must
            // directly follow the addSound it refers to, and it writes to storage on every run.
            sounds.get(sounds.size() - 1).unlock();
        }

        /**
         * Lets a bulk load add many favorites without sorting and then sort once at the end,
         * instead of sorting after each add with every comparison reading storage.
         */
        public void addFavoriteSound(Sound sound, boolean sort) {
            // Same duplicate rule as the one-argument overload: if a sound with an equal raw id is
            // already listed, the call does nothing, whether or not sorting was requested.
            if (sounds.contains(sound))
                return;
            sounds.add(sound);
            if (sort)
                sortByOrder();
        }

        /**
         * Removal is by raw id, as in the duplicate check; a sound not in the list leaves it
         * unchanged.
         */
        public void removeFromFavorite(Sound sound) {
            sounds.remove(sound);
        }

        /**
         * Collections.sort is stable, so sounds with the same saved order keep their insertion
         * order.
         */
        public void sortByOrder() {
            // newest favorites first
            Collections.sort(this.sounds, new Comparator<Sound>() {

                public int compare(Sound o1, Sound o2) {

                    // Comparing o2 to o1 gives descending order: saved orders 3 and 7 put the 7
                    // first. Using compareTo also avoids the int overflow that subtracting two
                    // orders could produce.
                    return Integer.valueOf(o2.getFavoriteOrder()).compareTo(o1.getFavoriteOrder());

                }
            });

        }

        /**
         * The counter is incremented before the name is built, so numbering starts at 1; the sound
         * uses the container's image.
         */
        public void addSound(int id) {
            orderedNamesCounter++;
            String name = this.name + " " + orderedNamesCounter;
            addSound(new Sound(id, name, imageId));

        }

        /**
         * Auto-named in the same way as the overload above, but with a per-sound image; it
         * advances the same counter.
         */
        public void addSound(int id, int imageId) {
            orderedNamesCounter++;
            String name = this.name + " " + orderedNamesCounter;
            addSound(new Sound(id, name, imageId));
        }

        /**
         * Overloads that take a name leave the counter alone, so mixing them with auto-named adds
         * does not leave gaps in the numbering.
         */
        public void addSound(int id, String name) {
            addSound(new Sound(id, name, imageId));
        }

        public void addSound(int id, int imageId, String name) {
            addSound(new Sound(id, name, imageId));
        }

        /**
         * Every addSound overload ends here. The two flags ensure a container's header color and
         * factor override the Sound defaults only when the container has actually set them.
         */
        public void addSound(Sound sound) {
            this.sounds.add(sound);
            if (setFactor) sound.animationFactor = animationFactor;
            if (isHeaderColor) sound.setHeaderColor(headerColor);
        }


    }

    /**
     * Rebuilds everything from scratch on each call, replacing soundsContainers and
     * favoriteContainer with new objects, so references to the old ones stop being updated. Lock
     * and favorite state carries over because it lives in storage.
     */
    public static void initSoundContainers() {
        soundsContainers = new ArrayList<>();
        // Created and added first, so it is at index 0 during the favorites scan near the end of
        // this method.
        favoriteContainer = new SoundsContainer("Favorite", R.drawable.heart_framed);
        soundsContainers.add(favoriteContainer);
        // This local variable hides the static container field, which stays unchanged; the same
        // variable is reused for each category.
        SoundsContainer container = new SoundsContainer("Burp", R.drawable.burp_man2);
        // Set before any addSound, so every Burp sound copies this header color.
        container.setHeaderColor(getResourceColor(R.color.teal_200));
        // The first unnamed add, so this sound is named Burp 1.
        container.addSound(R.raw.burp);
        container.unlockLastSound();
        container.addSound(R.raw.burp1);
        // burp1 is also unlocked, so the first two Burp sounds start unlocked.
        container.unlockLastSound();
        container.addSound(R.raw.burp2);
        container.addSound(R.raw.burp3);
        container.addSound(R.raw.burp4);
        container.addSound(R.raw.burp5);
        container.addSound(R.raw.burp6);
        container.addSound(R.raw.burp7);
        container.addSound(R.raw.burp8_long);
        container.addSound(R.raw.burp9_long);
        container.addSound(R.raw.burp10_powerful);
        container.addSound(R.raw.burp10_stepped);
        container.addSound(R.raw.burp12);
        container.addSound(R.raw.burp13);
        container.addSound(R.raw.burp14);
        container.addSound(R.raw.burp15_inner_call);
        soundsContainers.add(container);
        container = new SoundsContainer("Fart", R.drawable.fart);
        container.setHeaderColor(getResourceColor(R.color.color11));
        // The first unnamed add in this container, so this sound is named Fart 1.
        container.addSound(R.raw.fart0);
        container.unlockLastSound();
        container.addSound(R.raw.fart);
        container.unlockLastSound();
        container.addSound(R.raw.fart00);
        container.addSound(R.raw.fart000);
        container.addSound(R.raw.fart0000);
        container.addSound(R.raw.fart1);
        // fart1 is the sixth add, so its name is Fart 6; together with fart0 and fart it is one of
        // three Fart sounds unlocked here.
        container.unlockLastSound();
        container.addSound(R.raw.fart01);
        container.addSound(R.raw.fart2);
        container.addSound(R.raw.fart3);
        container.addSound(R.raw.fart4);
        container.addSound(R.raw.fart5);
        container.addSound(R.raw.fart6);
        container.addSound(R.raw.fart7);
        container.addSound(R.raw.fart8);
        container.addSound(R.raw.fart9);
        container.addSound(R.raw.fart10);
        container.addSound(R.raw.fart11);
        container.addSound(R.raw.fart12);
        container.addSound(R.raw.fart14);
        container.addSound(R.raw.fart16);
        container.addSound(R.raw.fart17);
        container.addSound(R.raw.fart18);
        container.addSound(R.raw.fart19);
        container.addSound(R.raw.fart20);
        container.addSound(R.raw.fart21);
        container.addSound(R.raw.fart22);
        container.addSound(R.raw.fart23);
        container.addSound(R.raw.fart24);
        container.addSound(R.raw.fart25);
        container.addSound(R.raw.fart26);
        container.addSound(R.raw.fart27);
        container.addSound(R.raw.fart28);

        soundsContainers.add(container);
        container = new SoundsContainer("AirHorn", R.drawable.airhorn);
        container.setHeaderColor(getResourceColor(R.color.color2));
        container.addSound(R.raw.airhorn1);
        container.unlockLastSound();
        container.addSound(R.raw.airhorn2);
        container.addSound(R.raw.airhorn3);
        container.addSound(R.raw.airhorn4);
        container.addSound(R.raw.airhorn5);
        container.addSound(R.raw.airhorn6);
        container.addSound(R.raw.airhorn7);
        container.addSound(R.raw.airhorn8);
        container.addSound(R.raw.airhorn9);
        container.addSound(R.raw.airhorn10);
        // The named adds from here on leave the counter at 10, the number of auto-named air horns
        // above.
        container.addSound(R.raw.war_horn, R.drawable.airhorn, "War horn");
        container.addSound(R.raw.war_horn2, R.drawable.airhorn, "War horn 2");
        container.addSound(R.raw.scary_horn2, R.drawable.airhorn, "Scary horn");


        soundsContainers.add(container);

        container = new SoundsContainer("Creepy voices", R.drawable.horror_face);
        container.setHeaderColor(getResourceColor(R.color.black));
        // Every sound in this container is added with a name, so its counter stays at 0.
        container.addSound(R.raw.angry_beast, R.drawable.horror_face, "Angry beast");
        container.unlockLastSound();
        container.addSound(R.raw.banshee2, R.drawable.horror_face, "Banshee");
        container.addSound(R.raw.banshee, R.drawable.horror_face, "Banshee 2");
        container.addSound(R.raw.creepy_crow, R.drawable.horror_face, "Creepy crow");
        container.unlockLastSound();
        container.addSound(R.raw.creepy_scream2, R.drawable.horror_face, "Creepy scream");
        container.addSound(R.raw.creepy_whispering, R.drawable.horror_face, "Creepy whispering");
        container.addSound(R.raw.demon_chant, R.drawable.horror_face, "Demon chant");
        container.unlockLastSound();
        container.addSound(R.raw.demon_growl_roar, R.drawable.horror_face, "Demon growl");
        container.addSound(R.raw.demon_scream, R.drawable.horror_face, "Demon scream");
        container.addSound(R.raw.evil_shriek, R.drawable.horror_face, "Evil shriek");
        container.addSound(R.raw.ghost_grumbling, R.drawable.horror_face, "Ghost grumbling");
        container.addSound(R.raw.ghost_humming, R.drawable.horror_face, "Ghost humming");
        container.addSound(R.raw.ghost_laughing, R.drawable.horror_face, "Ghost laughing");
        container.addSound(R.raw.ghost_whispers, R.drawable.horror_face, "Ghost whispers");
        container.addSound(R.raw.horror_laugh, R.drawable.horror_face, "Horror laugh");
        container.addSound(R.raw.horror_scream, R.drawable.horror_face, "Horror scream");
        container.addSound(R.raw.horror_whoosh, R.drawable.horror_face, "Horror whoosh");
        container.addSound(R.raw.jump_scare, R.drawable.horror_face, "Scare jump");
        container.addSound(R.raw.monster_howl, R.drawable.horror_face, "Monster howl");
        container.addSound(R.raw.monster_roar2, R.drawable.horror_face, "Monster roar");
        container.addSound(R.raw.monster_roar3, R.drawable.horror_face, "Monster roar 2");
        container.addSound(R.raw.monster_screach, R.drawable.horror_face, "Monster screech");
        container.addSound(R.raw.possessed_laugh, R.drawable.horror_face, "Possessed laugh");
        container.addSound(R.raw.whisper_trail, R.drawable.horror_face, "Whisper trail");
        container.addSound(R.raw.whispering_voices, R.drawable.horror_face, "Whispering voices");
        container.addSound(R.raw.zombie_growl, R.drawable.horror_face, "Zombie growl");

        soundsContainers.add(container);

        container = new SoundsContainer("Trimmer", R.drawable.trimmer);
        container.setHeaderColor(getResourceColor(R.color.color6));
        // Auto-named from Trimmer 1 through Trimmer 4; only the first is unlocked.
        container.addSound(R.raw.trimmer0);
        container.unlockLastSound();
        container.addSound(R.raw.trimmer1);
        container.addSound(R.raw.trimmer2);
        container.addSound(R.raw.trimmer3);
        soundsContainers.add(container);

        container = new SoundsContainer("Animals", R.drawable.giraffe);
        container.setHeaderColor(getResourceColor(R.color.color4));
        // Each animal sound carries its own image, so the container's image is used only for its
        // own display and not for these sounds.
        container.addSound(R.raw.cat_meow, R.drawable.cat, "Cat meow 1");
        container.unlockLastSound();
        container.addSound(R.raw.cat_meow2, R.drawable.cat, "Cat meow 2");
        container.addSound(R.raw.cat_scream, R.drawable.cat, "Cat screaming");
        container.addSound(R.raw.cat_purring, R.drawable.cat, "Cat purring");
        container.addSound(R.raw.dog, R.drawable.dog, "Dog barking 1");
        container.unlockLastSound();
        container.addSound(R.raw.dog_bark1, R.drawable.dog, "Dog barking 2");
        container.addSound(R.raw.dog_bark2, R.drawable.dog, "Dog barking 3");
        container.addSound(R.raw.dog_growl, R.drawable.dog, "Dog barking 4");
        container.addSound(R.raw.dog_howl, R.drawable.dog, "Dog howling");
        container.addSound(R.raw.dog_whine, R.drawable.dog, "Dog whining");
        container.addSound(R.raw.cow, R.drawable.cow, "Cow");
        container.addSound(R.raw.horse, R.drawable.horse, "Horse");
        container.addSound(R.raw.horse_snort, R.drawable.horse, "Horse snorting");
        container.addSound(R.raw.hyena, R.drawable.hyena, "Hyena");
        container.addSound(R.raw.donkey_braying, R.drawable.donkey, "Donkey");
        container.addSound(R.raw.rattlesnake, R.drawable.snake, "Snake");
        container.addSound(R.raw.elephant, R.drawable.elephant, "Elephant");
        container.addSound(R.raw.bowhead_whale, R.drawable.whale, "Whale Bowhead");
        container.addSound(R.raw.humpback_whale, R.drawable.whale, "Whale Humpback");
        container.addSound(R.raw.sheep, R.drawable.sheep, "Sheep");
        container.addSound(R.raw.tiger, R.drawable.tiger, "Tiger");
        container.addSound(R.raw.wolf, R.drawable.wolf, "Wolf");
        container.addSound(R.raw.pig, R.drawable.pig, "Pig");
        container.addSound(R.raw.guinea_pig, R.drawable.pig, "Guinea Pig");
        container.addSound(R.raw.owl, R.drawable.owl, "Owl");
        container.addSound(R.raw.penguin, R.drawable.penguin, "Penguin");
        container.addSound(R.raw.rooster, R.drawable.hen, "Rooster");
        container.addSound(R.raw.giraffe, R.drawable.giraffe, "Giraffe");
        soundsContainers.add(container);
        container = new SoundsContainer("House", R.drawable.chair);
        container.setHeaderColor(getResourceColor(R.color.color10));
        container.addSound(R.raw.door_open_close, R.drawable.door, "Door open");
        container.unlockLastSound();
        container.addSound(R.raw.chair_scratch, R.drawable.chair, "Chair scratch");
        container.unlockLastSound();
        container.addSound(R.raw.squeaky_door, R.drawable.old_door, "Door creak 2");
        container.addSound(R.raw.char_sliding, R.drawable.chair, "Chair scratch 2");
        container.addSound(R.raw.mobile_phone_ringtone, R.drawable.old_phone, "Old cellphone ringtone");
        container.addSound(R.raw.clock_ticking, R.drawable.old_clock, "Old clock ticking");
        container.addSound(R.raw.door_bell, R.drawable.old_bell, "Door bell old");
        container.addSound(R.raw.clock_ticking2, R.drawable.old_clock_pendulum, "Old clock ticking 2");
        container.addSound(R.raw.old_phone_ringing, R.drawable.old_phone_cc, "Old phone ringing");
        container.addSound(R.raw.blender, R.drawable.blender, "Blender");
        container.addSound(R.raw.doorbell, R.drawable.doorbell, "Doorbell");
        container.addSound(R.raw.door_knocking, R.drawable.knock, "Door knocking");
        container.addSound(R.raw.electric_sparks, R.drawable.electrical_sparks, "Electrical sparks");
        container.addSound(R.raw.fireplace, R.drawable.fireplace, "Fireplace");
        container.addSound(R.raw.shower, R.drawable.shower, "Shower");
        container.addSound(R.raw.toilet_flush1, R.drawable.toilett_flush, "Toilet flush");
        container.addSound(R.raw.toilet_flush2, R.drawable.toilett_flush, "Toilet flush 2");
        container.addSound(R.raw.smoke_detector, R.drawable.smoke_alarm, "Smoke detection");
        container.addSound(R.raw.telephone_deal_call, R.drawable.office_tellphone, "Telephone dealing");
        container.addSound(R.raw.telephone_ring, R.drawable.office_tellphone, "Telephone ringing");
        container.addSound(R.raw.vacuum_cleaner, R.drawable.vacuum_cleaner, "Vacuum cleaner");
        soundsContainers.add(container);

        container = new SoundsContainer("Nature", R.drawable.calm_beach);
        container.setHeaderColor(getResourceColor(R.color.natureGreen));
        container.addSound(R.raw.calm_sandy_beach, R.drawable.calm_beach, "Calm sandy beach");
        container.unlockLastSound();
        container.addSound(R.raw.arctic_cold_wind, R.drawable.winter, "Arctic cold wind");
        container.addSound(R.raw.birds_singing, R.drawable.birds, "Birds singing");
        container.unlockLastSound();
        container.addSound(R.raw.fire_nature, R.drawable.fire, "Fire heavy");
        container.addSound(R.raw.fireplace_nature, R.drawable.fire, "Fire");
        container.addSound(R.raw.forest_after_storm, R.drawable.forest_night, "Forest after storm");
        container.addSound(R.raw.birds_stream_nature, R.drawable.little_creek, "Birds water stream");
        container.addSound(R.raw.heavy_rain, R.drawable.umbrella, "Heavy rain");
        container.addSound(R.raw.jungles, R.drawable.jungles, "Jungles");
        container.addSound(R.raw.little_creak_stream, R.drawable.little_creek, "Little creek stream");
        // Uses the same raw id that the Horror sounds container adds later as Night creepy
        // ambience.
        container.addSound(R.raw.night_ambience, R.drawable.forest_night, "Forest night");
        container.addSound(R.raw.ocean_waves, R.drawable.ocean_waves, "Ocean waves");
        container.addSound(R.raw.rain_roof, R.drawable.rainy, "Rain roof drops");
        container.addSound(R.raw.rain_thunder, R.drawable.umbrella, "Thunder & rain");
        container.addSound(R.raw.thurnder_storm, R.drawable.thunder, "Thunder storm");
        container.addSound(R.raw.underwater, R.drawable.underwater, "Underwater");
        container.addSound(R.raw.water_dropping, R.drawable.waterdrop, "Water dropping");


        soundsContainers.add(container);


        container = new SoundsContainer("Horror sounds", R.drawable.creepy_house);
        container.setHeaderColor(getResourceColor(R.color.black));
        container.addSound(R.raw.creepy_ambience2, R.drawable.creepy_house, "Creepy ambience");
        container.unlockLastSound();
        container.addSound(R.raw.creepy_ambience3, R.drawable.creepy_house, "Creepy ambience");
        container.addSound(R.raw.creepy_ambience4, R.drawable.creepy_house, "Creepy ambience 2");
        container.addSound(R.raw.creepy_church_bell, R.drawable.creepy_house, "Creepy ambience 3");
        container.addSound(R.raw.creepy_glitched_sound, R.drawable.creepy_house, "Creepy glitched sound");
        container.unlockLastSound();
        container.addSound(R.raw.halloween_thunder_ambience, R.drawable.creepy_house, "Halloween thunder");
        container.addSound(R.raw.haunted_house_ambience, R.drawable.creepy_house, "Haunted house");
        container.addSound(R.raw.haunterd_place_ambience, R.drawable.creepy_house, "Haunted place");
        container.unlockLastSound();
        container.addSound(R.raw.hell_escalate, R.drawable.creepy_house, "Hell escalate");
        container.addSound(R.raw.horror_ambience, R.drawable.creepy_house, "Horror ambience");
        container.addSound(R.raw.horror_movie_sound, R.drawable.creepy_house, "Horror movie sound");
        container.addSound(R.raw.horror_piano, R.drawable.creepy_house, "Horror piano");
        container.addSound(R.raw.mystery_horror_sound, R.drawable.creepy_house, "Mystery sound");
        // Because equality is by raw id, this entry shares its saved favorite state with Nature's
        // Forest night. In the favorites scan, the Nature instance is found first, so it is the
        // one added to favorites, carrying Nature's name and header color.
        container.addSound(R.raw.night_ambience, R.drawable.creepy_house, "Night creepy ambience");
        container.addSound(R.raw.psycho_creepy_sound, R.drawable.creepy_house, "Psycho creepy sound");
        container.addSound(R.raw.scary_impact, R.drawable.creepy_house, "Scary impact");
        container.addSound(R.raw.scary_knocking, R.drawable.creepy_house, "Scary knocking");
        container.addSound(R.raw.scary_train, R.drawable.creepy_house, "Scary train");
        container.addSound(R.raw.scary_violin, R.drawable.creepy_house, "Scary violin");
        container.addSound(R.raw.wrong_place_ambience, R.drawable.creepy_house, "Wrong place ambience");
        soundsContainers.add(container);

        container = new SoundsContainer("Stun Gun", R.drawable.stungun);
        container.setHeaderColor(getResourceColor(R.color.color3));
        // Auto-named from Stun Gun 1 through Stun Gun 5.
        container.addSound(R.raw.stungun);
        container.unlockLastSound();
        container.addSound(R.raw.stungun1);
        container.addSound(R.raw.stungun2);
        container.addSound(R.raw.stungun3);
        container.addSound(R.raw.stungun4);
        soundsContainers.add(container);

        container = new SoundsContainer("Gun", R.drawable.glock19);
        // Set before any add, so each of the fourteen gun sounds gets a factor of 0.3 instead of
        // 1.
        container.setAnimationFactor((float) 0.3);
        container.setHeaderColor(getResourceColor(R.color.grey_font));
        container.addSound(R.raw.glock19, R.drawable.glock19, "Glock 19");
        container.unlockLastSound();
        container.addSound(R.raw.shotgun1, R.drawable.shotgun, "Shotgun");
        container.addSound(R.raw.ak47, R.drawable.ak47, "AK47");
        container.addSound(R.raw.machinegun, R.drawable.machine_gun, "Machine gun");
        container.addSound(R.raw.uzi, R.drawable.uzi, "UZI");
        container.addSound(R.raw.awp, R.drawable.awp, "AWP");
        container.addSound(R.raw.mp5, R.drawable.mp5, "MP5");
        container.addSound(R.raw.pumpshotgun, R.drawable.pumpgun, "Pump shotgun");
        container.addSound(R.raw.grenade, R.drawable.grenade, "Grenade");
        container.addSound(R.raw.dragunov, R.drawable.swd, "SWDragunov");
        container.addSound(R.raw.deserteagle, R.drawable.desert_eagle, "Desert Eagle");
        container.addSound(R.raw.m4carabine, R.drawable.m4, "M4 Carabine");
        container.addSound(R.raw.minigun, R.drawable.minigun, "Minigun");
        container.addSound(R.raw.magnum44, R.drawable.magnum44, "Magnum 44");
        soundsContainers.add(container);

        container = new SoundsContainer("Computer", R.drawable.computer);
        container.setHeaderColor(getResourceColor(R.color.color8));
        container.addSound(R.raw.mouse_click, R.drawable.mouse, "Mouse click");
        container.unlockLastSound();
        container.addSound(R.raw.mouse_click2, R.drawable.mouse, "Mouse click 2");
        container.addSound(R.raw.keyboard_click, R.drawable.keyboard, "Keyboard click");
        container.addSound(R.raw.typing, R.drawable.keyboard, "Typing");
        container.addSound(R.raw.win_error, R.drawable.error, "Win error");
        container.addSound(R.raw.fatal_error, R.drawable.error, "Fatal error");
        container.addSound(R.raw.old_computer, R.drawable.computer, "Old computer");
        container.addSound(R.raw.windows_off, R.drawable.computer, "Win shut down");


        soundsContainers.add(container);

        container = new SoundsContainer("Siren", R.drawable.siren);
        container.setHeaderColor(getResourceColor(R.color.purple_500));
        // The fourteen siren sounds are auto-named from Siren 1 through Siren 14.
        container.addSound(R.raw.psiren);
        container.unlockLastSound();
        container.addSound(R.raw.psiren1);
        container.addSound(R.raw.psiren2);
        container.addSound(R.raw.psiren3);
        container.addSound(R.raw.psiren4);
        container.addSound(R.raw.psiren5);
        container.addSound(R.raw.psiren6);
        container.addSound(R.raw.psiren7);
        container.addSound(R.raw.psiren8);
        container.addSound(R.raw.psiren9);
        container.addSound(R.raw.psiren10);
        container.addSound(R.raw.psiren11);
        container.addSound(R.raw.psiren12);
        container.addSound(R.raw.psiren13);

        soundsContainers.add(container);

        container = new SoundsContainer("Music", R.drawable.music_note);
        // Set before any add, so every music sound gets 0.5 instead of the default 1.
        container.setAnimationFactor(0.5f);
        container.setHeaderColor(getResourceColor(R.color.purple_200));
        container.addSound(R.raw.outro_song, R.drawable.music_note, "Outro song");
        container.unlockLastSound();
        container.addSound(R.raw.boss_music, R.drawable.music_note, "Boss music");
        container.addSound(R.raw.dance_bass, R.drawable.music_note, "Dance bass");
        container.addSound(R.raw.dream_running, R.drawable.music_note, "Dream running");
        container.addSound(R.raw.elevator_music, R.drawable.music_note, "Elevator music");
        container.addSound(R.raw.epic_moment, R.drawable.music_note, "Epic moment");
        container.addSound(R.raw.epic_war, R.drawable.music_note, "Epic war");
        container.addSound(R.raw.fortnite_dance, R.drawable.music_note, "Fortnite dance");
        container.addSound(R.raw.indian_music, R.drawable.music_note, "Indian music");
        container.addSound(R.raw.let_her_go, R.drawable.music_note, "Let her go");
        container.addSound(R.raw.mao_zedong, R.drawable.music_note, "Mao Zedong");
        container.addSound(R.raw.music_box, R.drawable.music_note, "Music box");
        container.addSound(R.raw.naruto, R.drawable.music_note, "Naruto");
        container.addSound(R.raw.sad_song, R.drawable.music_note, "Sad");
        container.addSound(R.raw.spanchbob_boom, R.drawable.music_note, "Spanchbob Boom");
        container.addSound(R.raw.welcome_tomyhouse, R.drawable.music_note, "Welcome to my house");
        container.addSound(R.raw.aaron_smith_dancin, R.drawable.music_note, "Dancin Aaron Smith");
        soundsContainers.add(container);


        // Changes only the favorites container's own header field. Favorited sounds keep their
        // source container's colors, because addFavoriteSound does not go through addSound.
        favoriteContainer.setHeaderColor(getResourceColor(R.color.color1));
        // index 0 is the favorite container itself
        for (int i = 1; i < soundsContainers.size(); i++) {
            // Walks the categories and their sounds in list order, so when two containers share a
            // raw id, the first instance seen is the one that passes the duplicate check.
            for (int j = 0; j < soundsContainers.get(i).sounds.size(); j++) {
                Sound sound = soundsContainers.get(i).sounds.get(j);
                // Each check reads saved storage. Passing false defers sorting to the single
                // sortByOrder call after the scan.
                if (sound.getFavorite())
                    favoriteContainer.addFavoriteSound(sound, false);


            }
        }
        if (favoriteContainer.sounds.size() > 0) {
            // A single stable sort by descending saved order, so favorites with equal order stay
            // in scan order.
            favoriteContainer.sortByOrder();
        } else {
            // no favorites yet: move the favorite container to the end
            soundsContainers.remove(favoriteContainer);
            // With the fifteen containers built above, the remove and re-add move the favorites
            // container from index 0 to index 14. The remove matches by identity, since
            // SoundsContainer does not override Object's equals.
            soundsContainers.add(favoriteContainer);

        }


    }
}
