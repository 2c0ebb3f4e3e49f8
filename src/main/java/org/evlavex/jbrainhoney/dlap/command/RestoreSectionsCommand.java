/*
 * Holds a list of sections to restore through DLAP, assembled in a Builder and validated when
 * build() runs the private constructor. The builder keeps a synchronized copy of its starting list
 * or single section and grows it with addSection. The command takes its own unmodifiable copy, so
 * changes to the builder after build() do not reach it.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Section;

/**
 * Restores deleted sections with DLAP.
 */
public final class RestoreSectionsCommand implements Command
{


    private final List<Section> sections;


    private RestoreSectionsCommand(final Builder builder)
        throws IllegalArgumentException
    {
        // The size check rejects an empty list, and the loop rejects null sections and sections
        // with no section id, stopping at the first failure.
        if((builder.sections == null) || (builder.sections.size() <= 0)) throw new IllegalArgumentException("Expected sections to not be null.");
        for(Section section : builder.sections)
        {
            if(section == null) throw new IllegalArgumentException("Expected section to not be null.");
            if(section.getSectionId() == null) throw new IllegalArgumentException("Expected sectionId not be null.");
        }

        this.sections = Collections.unmodifiableList(new ArrayList<Section>(builder.sections));
    }


    public List<Section> getSections()
    {
        return(this.sections);
    }


    public static final class Builder implements Command.Builder
    {


        private final List<Section> sections;


        public Builder(final List<Section> sections)
        {
            if(sections == null)
            {
                this.sections = Collections.synchronizedList(new ArrayList<Section>());
            }
            else
            {
                this.sections = Collections.synchronizedList(new ArrayList<Section>(sections));
            }
        }

        /**
         * Passing null gives an empty list, so build() throws until addSection adds a section.
         */
        public Builder(final Section section)
        {
            if(section == null)
            {
                this.sections = Collections.synchronizedList(new ArrayList<Section>());
            }
            else
            {
                this.sections = Collections.synchronizedList(new ArrayList<Section>(Arrays.asList(section)));
            }
        }


        /**
         * Null is accepted here and only caught by build().
         */
        public Builder addSection(final Section section)
        {
            this.sections.add(section);

            return(this);
        }

        @Override
        public RestoreSectionsCommand build()
        {
            return(new RestoreSectionsCommand(this));
        }

    }

}
