// Stand-in for the TopOn ad SDK's ad error, under the short name the project imports.
package com.anythink.core.b;

public class m {
    private final String text;

    public m(String text) {
        this.text = text;
    }

    public String e() {
        return text;
    }
}
