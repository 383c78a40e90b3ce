/*
 * Picks images for theme tiles. getIconId matches a displayed theme name against string resources
 * and returns the paired drawable id. getBackImage returns one of a fixed set of background
 * drawables at random. Both methods are static and share no state besides the image table.
 */
package com.selvavex.trap;

import android.content.res.Resources;

import com.syvatec.wordsearch.R;

import java.util.Random;

public class ThemeIcon {
	
	/**
	 * Pool for getBackImage; each array slot, not each distinct drawable, has the same chance of
	 * being picked.
	 */
	static int[] backImage={R.drawable.a,R.drawable.b,R.drawable.c,R.drawable.c,R.drawable.d,R.drawable.e,
							R.drawable.f,R.drawable.g,R.drawable.h,R.drawable.i,R.drawable.j,R.drawable.k,
							R.drawable.l,R.drawable.m,R.drawable.n,R.drawable.o,R.drawable.p,R.drawable.q,
							R.drawable.r,R.drawable.s};
	/**
	 * Compares name with each resource string in chain order and returns the drawable of the first
	 * match, or 0 when nothing matches. The resources resolve to the current locale, so callers
	 * must pass the localized text, as in ThemeHandler.categoriesLocalized, rather than the
	 * English key; the R.string.kids text, for example, yields R.drawable.kids_new. Each branch
	 * fetches its string again, so the last branch, for the new-year text, costs a lookup for
	 * every branch before it. The chain also covers keys such as mixed, soccer and monuments that
	 * ThemeHandler does not use. A null name throws NullPointerException at the first equals.
	 */
	public static int getIconId(String name,Resources res){
	
		return name.equals(res.getString(R.string.mixed))?R.drawable.mixed:name.equals(res.getString(R.string.dict))?R.drawable.dictionary_new:name.equals(res.getString(R.string.kids))?R.drawable.kids_new:
			name.equals(res.getString(R.string.holly))?R.drawable.hollywood_new:name.equals(res.getString(R.string.music))?R.drawable.music:
				name.equals(res.getString(R.string.movies))?R.drawable.movie_new:name.equals(res.getString(R.string.actresses))?R.drawable.actress_new:
					name.equals(res.getString(R.string.actors))?R.drawable.actor_new:name.equals(res.getString(R.string.basketball))?R.drawable.basketball:
				   name.equals(res.getString(R.string.automobiles))?R.drawable.automobiles_new:
				   name.equals(res.getString(R.string.business))?R.drawable.business:
				   name.equals(res.getString(R.string.cartoons))?R.drawable.cartoon:
				   name.equals(res.getString(R.string.monuments))?R.drawable.monuments:
				   name.equals(res.getString(R.string.soccer))?R.drawable.soccer:
					name.equals(res.getString(R.string.pers))?R.drawable.personalties:
					name.equals(res.getString(R.string.tech))?R.drawable.technology:
					name.equals(res.getString(R.string.space))?R.drawable.space:
					name.equals(res.getString(R.string.tennis))?R.drawable.tennis:
					name.equals(res.getString(R.string.animals))?R.drawable.annimal_new:
					name.equals(res.getString(R.string.sports))?R.drawable.sport_new:
					name.equals(res.getString(R.string.places))?R.drawable.place:
					name.equals(res.getString(R.string.politicians))?R.drawable.politecs:
					name.equals(res.getString(R.string.science))?R.drawable.science:
					name.equals(res.getString(R.string.nature))?R.drawable.nature:
					name.equals(res.getString(R.string.fruits))?R.drawable.fruit_new:
					name.equals(res.getString(R.string.flowers))?R.drawable.flowers:
					name.equals(res.getString(R.string.boynames))?R.drawable.boy_name_new:
					name.equals(res.getString(R.string.girlnames))?R.drawable.girl_name_new:
					name.equals(res.getString(R.string.colors))?R.drawable.colorbox:
					name.equals(res.getString(R.string.brands))?R.drawable.brand:
					name.equals(res.getString(R.string.transport))?R.drawable.transport:
					name.equals(res.getString(R.string.weapons))?R.drawable.weapon:
					name.equals(res.getString(R.string.world))?R.drawable.worldcountries:
					name.equals(res.getString(R.string.country))?R.drawable.world:
					name.equals(res.getString(R.string.msicalinstruments))?R.drawable.musicalinstruments:
					name.equals(res.getString(R.string.olympics))?R.drawable.olympics:
					name.equals(res.getString(R.string.religion))?R.drawable.religion:
					name.equals(res.getString(R.string.cars))?R.drawable.cars:
					name.equals(res.getString(R.string.christmas))?R.drawable.chritmas_new:
					name.equals(res.getString(R.string.companies))?R.drawable.companies:
					name.equals(res.getString(R.string.geography))?R.drawable.geography:
					name.equals(res.getString(R.string.valentine))?R.drawable.valentine:
					name.equals(res.getString(R.string.uni))?R.drawable.universities:
					name.equals(res.getString(R.string.beverages))?R.drawable.beverages:
					name.equals(res.getString(R.string.landmarks))?R.drawable.landmarks:
					name.equals(res.getString(R.string.medicine))?R.drawable.medicine:
					name.equals(res.getString(R.string.astro))?R.drawable.astronomy:
					name.equals(res.getString(R.string.birds))?R.drawable.birds:
					name.equals(res.getString(R.string.halloween))?R.drawable.halloween:
					name.equals(res.getString(R.string.math))?R.drawable.math:
					name.equals(res.getString(R.string.education))?R.drawable.education:
					name.equals(res.getString(R.string.fashion))?R.drawable.fashion:
					name.equals(res.getString(R.string.vegetables))?R.drawable.vegetables:
					name.equals(res.getString(R.string.bodyparts))?R.drawable.body_part_new:
					name.equals(res.getString(R.string.gadgets))?R.drawable.gadgets:
					name.equals(res.getString(R.string.newyear))?R.drawable.new_year_new:0;
					
	  
		
	}
	
	/**
	 * nextInt(backImage.length) gives an index from 0 to length - 1 with equal chance, so with the
	 * 20 listed slots each has a 1 in 20 chance.
	 */
	public static int getBackImage(){
		return backImage[new Random().nextInt(backImage.length)];
	}
	
}
