/*
 * Wraps a single search suggestion as one mutable name string, read and replaced through its
 * getter and setter.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.model;

public class SearchSuggestionItemsList {

    String suggestionName;

    public SearchSuggestionItemsList(String suggestionName) {
        this.suggestionName = suggestionName;
    }

    public String getSuggestionName() {
        return suggestionName;
    }

    public void setSuggestionName(String suggestionName) {
        this.suggestionName = suggestionName;
    }
}
