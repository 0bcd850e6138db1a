// Stand-in for the maker's data-quality engine library (not served by any registry):
// a named mask configuration of the profiling steps.
package com.garnolor.dqc.tasks.profiling.config;

import com.garnolor.dqc.tasks.common.text.CharacterGroup;

public class MaskCfg {
    private String name;
    private CharacterGroup[] characterGroups = new CharacterGroup[0];
    private boolean copyOther = true;

    public MaskCfg() {
    }

    public MaskCfg(String name, CharacterGroup[] characterGroups, boolean copyOther) {
        this.name = name;
        this.characterGroups = characterGroups;
        this.copyOther = copyOther;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CharacterGroup[] getCharacterGroups() {
        return characterGroups;
    }

    public void setCharacterGroups(CharacterGroup[] characterGroups) {
        this.characterGroups = characterGroups;
    }

    public boolean isCopyOther() {
        return copyOther;
    }

    public void setCopyOther(boolean copyOther) {
        this.copyOther = copyOther;
    }
}
