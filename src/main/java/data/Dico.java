/*
 * Word list for the game: the full sorted set, plus copies of its 2- to 8-letter words bucketed by
 * length. Exact and prefix lookups use the sorted set, and random words come from the buckets via
 * the game's shared Random. searchAnagrams builds every dictionary word that can be spelled from a
 * string of letters, using prefix lookups to prune the search. Found words live in a field that
 * each search replaces, so searches must not overlap.
 */
package data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class Dico {
    private final Game game;
    private final TreeSet words;
    private final ArrayList words2 = new ArrayList(10000);
    private final ArrayList words3 = new ArrayList(10000);
    private final ArrayList words4 = new ArrayList(10000);
    private final ArrayList words5 = new ArrayList(10000);
    private final ArrayList words6 = new ArrayList(10000);
    private final ArrayList words7 = new ArrayList(10000);
    private final ArrayList words8 = new ArrayList(10000);
    private TreeSet foundWords;

    public Dico(Game game, TreeSet words) {
        this.game = game;
        this.words = words;
        // Words shorter than 2 or longer than 8 letters stay only in the sorted set, so
        // getRandomWord can never draw them.
        for(Iterator ite = words.iterator(); ite.hasNext();) {
            String word = (String)ite.next();
            if(word.length() == 2) {
                words2.add(word);
            } else if(word.length() == 3) {
                words3.add(word);
            } else if(word.length() == 4) {
                words4.add(word);
            } else if(word.length() == 5) {
                words5.add(word);
            } else if(word.length() == 6) {
                words6.add(word);
            } else if(word.length() == 7) {
                words7.add(word);
            } else if(word.length() == 8) {
                words8.add(word);
            }
        }
    }

    public boolean checkPartialWord(String word) {
        return !getPartialWords(word).isEmpty();
    }
    public boolean checkWord(String word) {
        return getDico().contains(word);
    }

    public final TreeSet getDico() {
        return words;
    }
    public final ArrayList getDico2() {
        return words2;
    }
    public final ArrayList getDico3() {
        return words3;
    }
    public final ArrayList getDico4() {
        return words4;
    }
    public final ArrayList getDico5() {
        return words5;
    }
    public final ArrayList getDico6() {
        return words6;
    }
    public final ArrayList getDico7() {
        return words7;
    }
    public final ArrayList getDico8() {
        return words8;
    }
    private TreeSet getFoundWords() {
        return foundWords;
    }
    public final Game getGame() {
        return game;
    }

    /**
     * The range from word up to word+"ZZZZ", in the set's order, holds words that start with word
     * and continue with text sorting below "ZZZZ"; for "CA" it includes "CAT" and "CART". Null or
     * empty input gives the whole dictionary, and a single space gives an empty set.
     */
    public Set getPartialWords(final String word) {
        if(word == null) return getDico();
        if(word.length() == 0) return getDico();
        if(word.equals(" ")) return new TreeSet();
        return getDico().subSet(word, word + "ZZZZ");
    }

    /**
     * Lengths 2 to 8 draw uniformly from the matching bucket, and nextInt throws if that bucket is
     * empty. Any other length returns the first word of the sorted set.
     */
    public String getRandomWord(int l) {
        if(l == 2) return getRandomWord(getDico2());
        if(l == 3) return getRandomWord(getDico3());
        if(l == 4) return getRandomWord(getDico4());
        if(l == 5) return getRandomWord(getDico5());
        if(l == 6) return getRandomWord(getDico6());
        if(l == 7) return getRandomWord(getDico7());
        if(l == 8) return getRandomWord(getDico8());
        return (String)getDico().first();
    }

    private String getRandomWord(ArrayList words) {
        return (String)words.get(Game.RAND.nextInt(words.size()));
    }


    /**
     * Each letter index in turn seeds position 0 of a buffer maxLetters long, so maxLetters must
     * be at least 1. A lone first letter is never tested as a word. Repeated letters can yield the
     * same word twice, which the TreeSet keeps once. For "TAC" with limits 3 and 3 it finds "CAT"
     * and "ACT" if the dictionary holds them.
     */
    public TreeSet searchAnagrams(final String blocks, final int minLetters, final int maxLetters) {
        char[] letters = blocks.toCharArray();
        int[] selection = new int[letters.length];
        setFoundWords(new TreeSet());
        for(int i = 0; i < letters.length; i++) {
            char[] word = new char[maxLetters];
            word[0] = letters[i];
            selection[0] = i;
            searchAnagramsLoop(letters, word, minLetters, 0, selection);
        }
        return getFoundWords();
    }

    private void searchAnagramsLoop(char[] letters, char[] word, final int minLetters, int level, int[] selection) {
        // level is the last filled position; once it reaches the buffer's end, no more letters
        // fit.
        if(level >= word.length - 1) return;
        level++;
        for(int l = 0; l < letters.length; l++) {
            boolean selected = false;
            // selection[0..level-1] holds the letter indexes already placed, so each index is used
            // at most once per candidate.
            for(int s = 0; s < level; s++) {
                if(l == selection[s]) {
                    selected = true;
                    break;
                }
            }
            if(selected) continue;
            word[level] = letters[l];
            // Blanking the tail erases letters left by an earlier, deeper branch, so trim yields
            // just the current prefix.
            for(int l2 = level + 1; l2 < word.length; l2++) {
                word[l2] = ' ';
            }
            String wordString = new String(word).trim();
            if(wordString.length() >= minLetters && checkWord(wordString)) {
                getFoundWords().add(wordString);
            }
            selection[level] = l;
            // Recursing only while some dictionary word starts with the candidate cuts dead-end
            // branches early.
            if(checkPartialWord(wordString)) {
                searchAnagramsLoop(letters, word, minLetters, level, selection);
            }
        }
        level--;
    }

    private void setFoundWords(TreeSet foundWords) {
        this.foundWords = foundWords;
    }
}
