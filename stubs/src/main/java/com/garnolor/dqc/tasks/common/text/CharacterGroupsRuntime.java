// Stand-in for the maker's data-quality engine library (not served by any registry):
// turns text into its mask: each character that falls in a group becomes the group's mask
// character (the first matching group wins); other characters are kept when copyOther, else dropped.
package com.garnolor.dqc.tasks.common.text;

import java.util.regex.Pattern;

public class CharacterGroupsRuntime {
    private final Pattern[] patterns;
    private final char[] maskCharacters;

    public CharacterGroupsRuntime(CharacterGroup[] groups) {
        CharacterGroup[] all = groups == null ? new CharacterGroup[0] : groups;
        this.patterns = new Pattern[all.length];
        this.maskCharacters = new char[all.length];
        for (int i = 0; i < all.length; i++) {
            String characters = all[i].getCharacters();
            String charClass = characters.startsWith("[") || characters.startsWith("\\p") ? characters : "[" + characters + "]";
            patterns[i] = Pattern.compile(charClass);
            maskCharacters[i] = all[i].getMaskCharacter();
        }
    }

    public String createMask(String value, boolean copyOther) {
        StringBuilder mask = new StringBuilder(value.length());
        value.codePoints().forEach(cp -> {
            String ch = new String(Character.toChars(cp));
            for (int i = 0; i < patterns.length; i++) {
                if (patterns[i].matcher(ch).matches()) {
                    mask.append(maskCharacters[i]);
                    return;
                }
            }
            if (copyOther) {
                mask.append(ch);
            }
        });
        return mask.toString();
    }
}
