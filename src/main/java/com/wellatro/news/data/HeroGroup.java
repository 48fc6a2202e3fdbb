package com.wellatro.news.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named group of heroes, one page of the hero picker.
 */
public class HeroGroup implements Serializable {
    private String name;
    private List<Hero> hero = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<Hero> getHero() {
        return hero;
    }
}
