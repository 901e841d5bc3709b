/*
 * Reads JSON order files from the input directory, validates and then transforms each Order, and
 * writes it back out as pretty-printed JSON under the same file name in the output directory.
 */
package com.talnofen.sample.routes;

import com.talnofen.sample.model.Order;

import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.model.dataformat.JsonLibrary;
import org.springframework.stereotype.Component;

@Component
public class FileProcessingRoute extends RouteBuilder {

    @Override
    public void configure() throws Exception {
        // noop=true leaves source files in place and makes Camel remember names already read, so
        // each file is handled once per run. Both directories come from properties, with target
        // defaults.
        from("file:{{cameleer.sample.input-dir:target/input}}?noop=true&include=.*\\.json")
            .routeId("file-processing")
            .log("Processing file: ${header.CamelFileName}")
            .unmarshal().json(JsonLibrary.Jackson, Order.class)
            .process("validationProcessor")
            .process("transformProcessor")
            .marshal().json(JsonLibrary.Jackson, true)
            .to("file:{{cameleer.sample.output-dir:target/output}}")
            .log("File processed: ${header.CamelFileName}");
    }
}
