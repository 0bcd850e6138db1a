// Stand-in for the maker's data-quality engine library (not served by any registry):
// a group of characters (a regular-expression character class such as "\\p{Lu}" or "0-9")
// and the character that stands for any of them in a mask.
package com.garnolor.dqc.tasks.common.text;

public class CharacterGroup {
    private String characters;
    private char maskCharacter;

    public CharacterGroup() {
    }

    public CharacterGroup(String characters, char maskCharacter) {
        this.characters = characters;
        this.maskCharacter = maskCharacter;
    }

    public String getCharacters() {
        return characters;
    }

    public void setCharacters(String characters) {
        this.characters = characters;
    }

    public char getMaskCharacter() {
        return maskCharacter;
    }

    public void setMaskCharacter(char maskCharacter) {
        this.maskCharacter = maskCharacter;
    }
}
